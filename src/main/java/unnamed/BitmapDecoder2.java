/*
 * Turns encoded image data into Bitmaps off the calling thread. loadBitmap opens a data source for
 * a Uri, reads it fully and decodes the bytes, while decodeBitmapAsync decodes bytes it is given.
 * Both submit to one executor and return a future, and the static helpers do the same work
 * synchronously through decodeBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.Executors;

/**
 * A {@link BitmapLoader} that decodes images on a background executor, either from a {@link Uri}
 * or from raw bytes.
 */
@Deprecated
public final class BitmapDecoder2 implements BitmapLoader {
  // Supplies the default single-thread executor.
  public static final NameSupplier<ListeningExecutorService> executorSupplier =
      Suppliers.memoize(BitmapDecoder2::createDefaultExecutor);

  /**
   * Backed by a single thread, so submitted loads and decodes run one after another in submission
   * order.
   */
  public static ListeningExecutorService createDefaultExecutor() {
    return Threads.decorate(Executors.newSingleThreadExecutor());
  }

  public final ListeningExecutorService executor;
  public final DataSource2.DataSourceFactory streamFactory;

  public BitmapDecoder2(Context context) {
    this(Assertions.checkNotNull(executorSupplier.get()), new ContextDataSource.Factory(context));
  }

  public BitmapDecoder2(
      ListeningExecutorService executor, DataSource2.DataSourceFactory streamFactory) {
    this.executor = executor;
    this.streamFactory = streamFactory;
  }

  @Override
  public ListenableFuture<Bitmap> loadBitmap(Uri uri) {
    return executor.submit(() -> fetchUri(uri));
  }

  private Bitmap fetchUri(Uri uri) throws Exception {
    // A new data source is created for every request, so concurrent requests never share an open
    // stream.
    return decodeUri(streamFactory.createDataSource(), uri);
  }

  public static Bitmap decodeUri(DataSource2 stream, Uri uri) throws IOException {
    try {
      stream.open(new DataSpec2(uri));
      byte[] binaryData = DataSourceUtil.readToEnd(stream);
      return decodeBitmap(binaryData);
    } finally {
      // Runs whether opening, reading or decoding fails, so the source is closed on every path.
      stream.close();
    }
  }

  @Override
  public ListenableFuture<Bitmap> decodeBitmapAsync(byte[] binaryData) {
    return executor.submit(() -> decodeBytes(binaryData));
  }

  public static Bitmap decodeBytes(byte[] binaryData) throws Exception {
    return decodeBitmap(binaryData);
  }

  public static Bitmap decodeBitmap(byte[] binaryData) {
    Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
    // BitmapFactory returns null for data it cannot decode; this turns that into a failure
    // carrying the message instead of returning null.
    Assertions.checkState(bitmap != null, "Could not decode image data");
    return bitmap;
  }
}
