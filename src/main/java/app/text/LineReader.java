/*
 * Reads lines from a file stream through an 8192-byte buffer, decoding each with the one charset
 * it accepts. readLine scans the unread window for a line feed and, when a line spans several
 * reads, collects it in a byte stream. Both methods lock on the stream; a null buffer marks the
 * reader closed.
 */
package app.text;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
  /**
   * pos is the next unread byte and end is one past the last valid byte in buf; pos >= end means
   * the buffer must be refilled.
   */
  public int pos;
  public int end;
  public final InputStream in;
  public final Charset charset;
  public byte[] buf;

  public LineReader(FileInputStream file, Charset charset) {
    if (charset == null) {
      throw new NullPointerException();
    }
    // Only the charset equal to Encodings.SUPPORTED is accepted.
    if (!charset.equals(Encodings.SUPPORTED)) {
      throw new IllegalArgumentException("Unsupported encoding");
    }
    this.in = file;
    this.charset = charset;
    this.buf = new byte[8192];
  }

  public String readLine() throws IOException {
    synchronized (in) {
      if (buf == null) {
        throw new IOException("LineReader is closed");
      }
      if (pos >= end) {
        int read = in.read(buf, 0, buf.length);
        // End of stream throws EOFException rather than returning null.
        if (read == -1) {
          throw new EOFException();
        }
        pos = 0;
        end = read;
      }
      for(int i = pos; i != end; ++i) {
        if(buf[i] == '\n') {
          // Drop a carriage return that precedes the line feed.
          int lineEnd = (i != pos && buf[i - 1] == '\r' ? i - 1 : i);
          String lineString = new String(buf, pos, lineEnd - pos, charset.name());
          pos = i + 1;
          return lineString;
        }
      }
      
      // The line continues past the buffered data; collect it across reads.
      ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
        @Override
        public String toString() {
          int length = count;
          if(length > 0 && buf[length - 1] == '\r')
            length = count - 1;
          try {
            return new String(buf, 0,length, charset.name());
          } catch(UnsupportedEncodingException uee) {
            throw new AssertionError(uee);
          }
        }
      };
      while (true) {
        out.write(buf, pos, end - pos);
        // Marks the buffer empty before reading, so if read throws, the next call refills it
        // instead of returning the same bytes again.
        end = -1;
        int read = in.read(buf, 0, buf.length);
        if (read == -1) {
          throw new EOFException();
        }
        pos = 0;
        end = read;
        for (int index = 0; index != end; ++index) {
          if(buf[index] == '\n') {
            // pos is 0 here, so a line feed at index 0 adds nothing; a carriage return left at the
            // end of the earlier chunk is dropped by toString.
            if(index != pos)
              out.write(buf, pos, (index - pos));
            pos = index + 1;
            return out.toString();
          }
        }
      }
    }
  }

  /**
   * A second call finds buf already null and does nothing.
   */
  @Override public void close() throws IOException {
    synchronized (in) {
      if (buf != null) {
        this.buf = null;
        this.in.close();
      }
    }
  }
}
