/*
 * Wraps a sink so that the first IOException from write, flush or close sets failed and is passed
 * to onIoError. From then on, flush and close return at once and writes discard their bytes, so no
 * further IOException reaches the delegate's callers.
 */
package unnamed;

import java.io.IOException;

public class ErrorTrackingSink
  extends DelegatingSink
{
  public boolean failed;
  public ErrorTrackingSink(DataSink delegate) {
    super(delegate);
  }
  @Override
  public void close()
  {
    if (failed) {
      return ;
    }
    try
    {
      super.close();
      return ;
    }
    catch (IOException localIOException)
    {
      failed = true;
      onIoError(localIOException);
    }
  }
  
  @Override
  public void flush()
  {
    if (failed) {
      return;
    }
    try
    {
      super.flush();
      return ;
    }
    catch (IOException localIOException)
    {
      failed = true;
      onIoError(localIOException);
    }
  }
  
  public void onIoError(IOException exception) {
    throw null;
  }
  
  @Override
  public void write(DataBuffer buffer, long byteCount)
  {
    if (failed)
    {
      // Skipping consumes byteCount bytes from the source buffer, so the caller's buffer still
      // drains as if the write had gone through.
      buffer.skip(byteCount);
      return;
    }
    try
    {
      super.write(buffer, byteCount);
      return;
    }
    catch (IOException localIOException)
    {
      failed = true;
      onIoError(localIOException);
    }
  }
}
