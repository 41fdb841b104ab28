package app.core;

import java.io.IOException;

import app.core.n01;
import app.core.t01;
import app.core.tb1;
import app.core.up2;

/**
 * kind 0 and kind 1 read through B(), kind 1 narrowing to float; any other kind reads through G().
 */
public final class NumberTypeAdapter extends up2 {

    public final int kind;
    public final JsonConverter writer;

    public NumberTypeAdapter(JsonConverter converter, int i) {
        this.kind = i;
        this.writer = converter;
    }

    @Override
    public final Object a(n01 jsonReader) throws tb1 {
        int i = this.kind;
        Number d = null;
        switch (i) {
            case 0:
                // When N() returns 9, the value is consumed with J() and null is returned.
                if (jsonReader.N() == 9) {
                    jsonReader.J();
                } else {
                    d = jsonReader.B();
                }
                return d;
            case 1:
                if (jsonReader.N() == 9) {
                    jsonReader.J();
                } else {
                    // Narrowing loses precision: 0.1 comes back as the nearest float.
                    d = Float.valueOf((float) jsonReader.B());
                }
                return d;
            default:
                if (jsonReader.N() == 9) {
                    jsonReader.J();
                } else {
                    d = jsonReader.G();
                }
                return d;
        }
    }

    @Override
    public final void b(t01 jsonWriter, Object obj) throws IOException {
        int i = this.kind;
        switch (i) {
            case 0:
                writeNumber(jsonWriter, (Number) obj);
                return;
            case 1:
                writeNumber(jsonWriter, (Number) obj);
                return;
            default:
                writeNumber(jsonWriter, (Number) obj);
                return;
        }
    }

    public final void writeNumber(t01 jsonWriter, Number number) throws IOException {
        int i = this.kind;
        JsonConverter converter = this.writer;
        switch (i) {
            case 0:
                // A null number is written with x() and no check runs.
                if (number == null) {
                    jsonWriter.x();
                    return;
                } else {
                    JsonConverter.checkNumber(converter, number.doubleValue());
                    jsonWriter.C(number);
                    return;
                }
            case 1:
                if (number == null) {
                    jsonWriter.x();
                    return;
                } else {
                    // The float value is checked, so a double past float range, such as 1e39, is
                    // checked as infinity.
                    JsonConverter.checkNumber(converter, number.floatValue());
                    jsonWriter.C(number);
                    return;
                }
            default:
                if (number == null) {
                    jsonWriter.x();
                    return;
                } else {
                    // This kind writes the text form with no check.
                    jsonWriter.D(number.toString());
                    return;
                }
        }
    }
}
