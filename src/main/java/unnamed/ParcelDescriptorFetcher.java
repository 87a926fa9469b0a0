/*
 * Opens a content Uri read-only as a ParcelFileDescriptor through the ContentResolver and closes
 * it when the base fetcher releases the data.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelDescriptorFetcher extends ContentUriFetcher<ParcelFileDescriptor> {

	@Override
	public ParcelFileDescriptor openResource(Uri uri, ContentResolver resolver) throws FileNotFoundException {
		AssetFileDescriptor assetFileDescriptor =
				resolver.openAssetFileDescriptor(uri, "r");
		// The resolver can return null here, which becomes FileNotFoundException so callers face a
		// single failure path.
		if (assetFileDescriptor == null) {
			throw new FileNotFoundException("FileDescriptor is null for: " + uri);
		}
		// Only the parcel descriptor is returned; the asset descriptor's start offset and length
		// are dropped.
		return assetFileDescriptor.getParcelFileDescriptor();
	}

	@Override
	public void closeResource(ParcelFileDescriptor data) throws IOException {
		data.close();
	}

	@NonNull
	@Override
	public Class<ParcelFileDescriptor> getDataType() {
		return ParcelFileDescriptor.class;
	}

	public ParcelDescriptorFetcher(ContentResolver resolver, Uri uri) {
		super(resolver, uri);
	}

}
