package com.calvolia.mscapp.carlife.basebean.redpacket;

import java.util.List;

/**
 * Red-packet account: balance and its tracks.
 */
public class Data {
    private String balance;
    private List<Tracks> tracks;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<Tracks> getTracks() {
        return tracks;
    }

    public void setTracks(List<Tracks> tracks) {
        this.tracks = tracks;
    }
}
