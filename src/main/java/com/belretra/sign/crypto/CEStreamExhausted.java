/*
 * An IOException subtype that adds no fields or constructors of its own.
 */
package com.belretra.sign.crypto;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
