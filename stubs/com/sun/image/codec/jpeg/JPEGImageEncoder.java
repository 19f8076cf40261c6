/*
 * Substitut (stub) del codificador JPEG intern dels JDK antics, que cap registre serveix.
 * Escriu la imatge en JPEG al flux rebut amb javax.imageio.ImageIO.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * A class here, whereas in the old JDK this type is an interface.
 */
public class JPEGImageEncoder {
	OutputStream dest;

	JPEGImageEncoder(OutputStream dest) {
		this.dest = dest;
	}

	public void encode(BufferedImage bi) throws IOException {
		// ImageIO.write returns false when no JPEG writer accepts the image, and that becomes an
		// IOException.
		if (!ImageIO.write(bi, "jpeg", dest)) throw new IOException("JPEG");
	}
}
