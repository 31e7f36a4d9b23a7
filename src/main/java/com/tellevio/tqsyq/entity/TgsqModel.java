/*
 * Plain holder filled from the service reply, with getters only. code is compared as text, and
 * data lists the songs, each with a title and a singer.
 */
package com.tellevio.tqsyq.entity;

import java.util.List;

/**
 * The recognition service's reply: code "0" with the songs found, any other code when none was.
 */
public class TgsqModel {
    private String code;
    private List<Song> data;

    public String getCode() {
        return code;
    }

    public List<Song> getData() {
        return data;
    }

    /**
     * Static so a Song can be created without an enclosing TgsqModel.
     */
    public static class Song {
        private String song;
        private String singer;

        public String getSong() {
            return song;
        }

        public String getSinger() {
            return singer;
        }
    }
}
