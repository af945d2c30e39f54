/*
 * An IOException subtype that carries only the message given to its constructor.
 */
package com.belretra.sign.crypto;

import java.io.IOException;

public class CEFormatException extends IOException {
    public CEFormatException(String message) {
        super(message);
    }
}
