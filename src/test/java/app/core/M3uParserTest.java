package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class M3uParserTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsTheStreamUrlsOfAPickedPlaylistAndSkipsOtherLines() throws Exception {
        File file = tmp.newFile("list.m3u");
        Files.write(file.toPath(), ("#EXTM3U\n"
                + "#EXTINF:-1 tvg-name=\"News\" group-title=\"Info\",News HD\n"
                + "  http://127.0.0.1:8080/alice/secret/101  \n"
                + "#EXTVLCOPT:http-user-agent=x\n"
                + "\n"
                + "http://127.0.0.1:8080/alice/secret/102\n").getBytes(StandardCharsets.UTF_8));

        Vector items = new M3uParser().readPlaylist(file.getPath());

        assertEquals(2, items.size());
        assertEquals("http://127.0.0.1:8080/alice/secret/101", ((StringHolder) items.get(0)).text);
        assertEquals("http://127.0.0.1:8080/alice/secret/102", ((StringHolder) items.get(1)).text);
    }

    @Test
    public void aChannelKeepsItsGroupAndTitlePastAnUnknownAttributeAndAnOptionLine() {
        M3uParser2 parser = new M3uParser2();
        parser.parseLine("#EXTINF:-1 tvg-chno=\"7\" catchup=\"default\" group-title=\"Parser News\",Parser News HD");
        parser.parseLine("#EXTVLCOPT:http-user-agent=x");
        parser.parseLine("http://127.0.0.1:8080/live/alice/secret/107.ts");
        try {
            Channel channel = Channel.liveChannels.get("Parser News HD");
            assertEquals("Parser News", channel.groupTitle);
            assertTrue(((CategoryItem) CategoryItem.cache.get("Parser News")).items.contains(channel));
        } finally {
            Channel.liveChannels.remove("Parser News HD");
            AppCache.liveCategories.remove(CategoryItem.cache.remove("Parser News"));
            AppCache.liveCategoryNames.remove("Parser News");
        }
    }
}
