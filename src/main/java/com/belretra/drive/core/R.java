package com.belretra.drive.core;

public final class R {

    private R() {
    }

}
