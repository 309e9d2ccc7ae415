package com.mobile.launcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * An m3u8 playlist: every line that is not a tag or blank is an entry, taking the duration of the
 * #EXTINF before it and the key state of the last #EXT-X-KEY.
 */
public class M3u8Playlist {

    private final List<M3u8Element> elements = new ArrayList<M3u8Element>();

    public static M3u8Playlist parse(InputStream in) throws IOException, URISyntaxException {
        M3u8Playlist playlist = new M3u8Playlist();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        long duration = 0;
        boolean encrypted = false;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                duration = (long) Double.parseDouble(line.substring(8).split(",")[0].trim());
            } else if (line.startsWith("#EXT-X-KEY:")) {
                encrypted = !line.contains("METHOD=NONE");
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                playlist.elements.add(new M3u8Element(new URI(line), duration, encrypted));
                duration = 0;
            }
        }
        return playlist;
    }

    public List<M3u8Element> getElements() {
        return elements;
    }
}
