/*
 * Pairs a list of items with the Zip4jConfig handed to AbstractZipTaskParameters.
 */
package app.core;

import java.util.List;
import net.lingala.zip4j.model.Zip4jConfig;
import net.lingala.zip4j.tasks.AbstractZipTaskParameters;

public final class ZipTask extends AbstractZipTaskParameters {


    public final List items;

    public ZipTask(List list, Zip4jConfig args) {
        super(args);
        items = list;
    }
}
