/*
 * Names cache files by the decimal String hash code of the URI.
 */
package com.nostra13.sinaimageloader.cache.disc.naming;

public class HashCodeFileNameGenerator implements FileNameGenerator {

	@Override
	public String generate(String imageUri) {
		return String.valueOf(imageUri.hashCode());
	}
}
