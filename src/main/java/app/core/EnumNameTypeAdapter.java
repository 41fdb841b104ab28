package app.core;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The constructor picks one of two modes. Kind 1 maps enum constants to their serialized names and
 * back. Kind 0 wraps a Date adapter and converts to Timestamp. The two fields hold different types
 * in each mode.
 */
public final class EnumNameTypeAdapter extends up2 {
    public final int kind;
    public final Object nameToConstant;
    public final Object constantToName;

    @SuppressWarnings("unchecked")
    public EnumNameTypeAdapter(Class classOfT) {
        this.kind = 1;
        this.nameToConstant = new HashMap();
        this.constantToName = new HashMap();

        try {
            for (Enum constant : (Enum[]) classOfT.getEnumConstants()) {
                String name = constant.name();
                // When a constant's field carries o82, its value replaces name() in both maps.
                o82 annotation = (o82) classOfT.getField(name).getAnnotation(o82.class);
                if (annotation != null) {
                    name = annotation.value();
                }

                ((Map) this.nameToConstant).put(name, constant);
                ((Map) this.constantToName).put(constant, name);
            }

        } catch (NoSuchFieldException e) {
            // getField is called only with names from getEnumConstants, so a missing field is
            // treated as impossible.
            throw new AssertionError();
        }
    }

    @Override
    public final Object a(n01 in) throws MalformedURLException, UnknownHostException, tb1 {
        Object ret = null;
        switch (this.kind) {
            case 0:
                Date date = (Date) ((up2) this.nameToConstant).a(in);
                // A null date stays null instead of becoming a Timestamp.
                ret = date != null ? new Timestamp(date.getTime()) : null;
                break;
            default:
                if (in.N() == 9) {
                    in.J();
                } else {
                    // A name with no matching constant reads as null, not as an error.
                    ret = ((Map) this.nameToConstant).get(in.K());
                }
                break;
        }
        return ret;
    }

    @Override
    public final void b(t01 out, Object value) throws IOException {
        switch (this.kind) {
            case 0:
                Timestamp timestamp = (Timestamp) value;
                ((up2) this.nameToConstant).b(out, timestamp);
                break;
            default:
                Enum constant = (Enum) value;
                // A null constant is written as null.
                out.D(constant == null ? null : (String) ((Map) this.constantToName).get(constant));
                break;
        }
    }

    public EnumNameTypeAdapter(v9 owner, up2 typeAdapter) {
        this.kind = 0;
        this.constantToName = owner;
        this.nameToConstant = typeAdapter;
    }
}
