#!/usr/bin/env bash
# Recomputes pom.xml's compiler <excludes>: the largest set of source files (src/main/java and stubs/)
# that compiles without the rest stays in the build; every other file is listed. Run after one
# `mvn -B compile` (which unpacks the AARs and makes R). Usage: bash build/excludes.sh
set -euo pipefail
cd "$(dirname "$0")/.."
s=$(mktemp -d); trap 'rm -rf "$s"' EXIT
mvn -B -q -o dependency:build-classpath -Dmdep.outputFile="$s/cp" -Dmdep.includeScope=test >/dev/null
mkdir -p "$s/aar"
for d in target/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$s/aar"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$s/aar"; done
done
{ find src/main/java -name '*.java'; find stubs -name '*.java' 2>/dev/null; } | sort > "$s/all"
: > "$s/excl"
while :; do
  grep -vxFf "$s/excl" "$s/all" > "$s/files" || true
  find target/generated-sources/r -name '*.java' >> "$s/files"
  rm -rf "$s/out"
  javac -J-Xmx5g -nowarn -proc:none -implicit:none -Xmaxerrs 100000 -encoding UTF-8 -d "$s/out" \
    -cp "$s/aar:$(cat "$s/cp")" @"$s/files" > "$s/log" 2>&1 || true
  grep -oE '^(src/main/java|stubs)/[^ ]+\.java:[0-9]+: error' "$s/log" | sed -E 's/:[0-9]+: error//' | sort -u > "$s/bad" || true
  [ -s "$s/bad" ] || break
  cat "$s/bad" >> "$s/excl"
done
sed -E 's#^(src/main/java|stubs)/##' "$s/excl" | sort -u > "$s/names"
python3 - "$s/names" <<'PY'
import re, sys
ex = [l.strip() for l in open(sys.argv[1]) if l.strip()]
p = open('pom.xml').read()
body = "".join(f"            <exclude>{e}</exclude>\n" for e in ex)
p = re.sub(r'(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), p, flags=re.S)
open('pom.xml', 'w').write(p)
print(f"{len(ex)} files excluded")
PY
