package com.nostra13.sinaimageloader.core.assist;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips bytes reliably by reading a byte whenever the underlying stream skips none
 */
public class FlushedInputStream extends FilterInputStream {

	public FlushedInputStream(InputStream inputStream) {
		super(inputStream);
	}

	@Override
	@SuppressWarnings("Since15")
	public long skip(long n) throws IOException {
		long totalBytesSkipped = 0L;
		// A zero from skip does not prove end of stream, so reading one byte tells EOF apart from
		// a stalled skip.
		while (totalBytesSkipped < n) {
			long bytesSkipped = in.skip(n - totalBytesSkipped);
			if (bytesSkipped == 0L) {
				int b = read();
				if (b < 0) {
					break;  // we reached EOF
				} else {
					bytesSkipped = 1; // we read one byte
				}
			}
			totalBytesSkipped += bytesSkipped;
		}
		// Less than n is returned only at EOF, and n <= 0 returns 0.
		return totalBytesSkipped;
	}
}
