/*
 * Reads a playlist file line by line into a Vector of StringHolder items, one per entry line.
 * readPlaylist resets the count and the item list, then feeds each line to parseLine, which
 * appends to the shared items vector and clears current.
 */
package app.core;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public final class M3uParser {
   public int lineCount = 0;
   public StringHolder current;
   public Vector items;

   public final Vector readPlaylist(String path) throws IOException {
      this.lineCount = 0;
      FileInputStream stream = new FileInputStream(path);
      this.items = new Vector();

      BufferedReader reader = null;
      try {
         reader = new BufferedReader(new InputStreamReader(stream));

         String line;
         // A line whose parsing throws clears current and is not counted toward the limit.
         while ((line = reader.readLine()) != null) {
            try {
               this.parseLine(line);
               // Stops after the first few lines.
               if (this.lineCount > 5) {
                  break;
               }
               // The count is checked before it is raised, so at most seven lines are parsed: the
               // first six raise it from 0 to 6, and the seventh is parsed and then ends the loop.
               ++this.lineCount;
            } catch (Exception e) {
               this.current = null;
            }
         }
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
            }
         }
      }

      return this.items;
   }

   public final void parseLine(String line) {
      String trimmed = line.trim();
      StringHolder holder;
      // #EXTINF: lines are skipped and leave current as it is; blank lines and other # lines add
      // nothing.
      if (!trimmed.startsWith("#EXTINF:")) {
         if (!trimmed.isEmpty() && !trimmed.startsWith("#")) {
            if (this.current == null) {
               holder = new StringHolder();
            } else {
               holder = this.current;
            }

            // Reuses a pending holder if one exists, otherwise a fresh one, then stores the
            // trimmed text.
            holder.text = trimmed;
            this.items.add(holder);
         }

         // Every line except #EXTINF: clears current, so a pending holder is attached to at most
         // one entry.
         this.current = null;
      }
   }
}
