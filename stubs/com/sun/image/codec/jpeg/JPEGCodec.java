/*
 * Substitut (stub) del codificador JPEG intern dels JDK antics, que cap registre serveix.
 * Nomes te el membre que crida Dendograma.imatge; la feina la fa javax.imageio.ImageIO.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
	/**
	 * Only this factory exists here; the real class also creates decoders.
	 */
	public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
		return new JPEGImageEncoder(dest);
	}
}
