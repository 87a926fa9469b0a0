/*
 * Turns an Android resource id into an android.resource Uri built from the resource's package,
 * type and entry names, then delegates the loading to a Uri loader with the same data type. The
 * nested factories build it for InputStream, ParcelFileDescriptor and AssetFileDescriptor by
 * asking the LoaderRegistry for the matching Uri loader. For Uri output they pair it with
 * IdentityLoader instead. An unknown id gives a null request rather than an exception.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * 资源加载工具
 *
 * @param <Data> 加载出的数据类型
 */
public class ResourceIdLoader<Data> implements DataLoader<Integer, Data> {
	private static final String TAG = "ResourceLoader";
	public final Resources resources;
	/**
	 * Receives the Uri made by resourceIdToUri; its data type decides what this loader produces.
	 */
	public final DataLoader<Uri, Data> uriLoader;

	public ResourceIdLoader(Resources resources, DataLoader<Uri, Data> uriLoader) {
		this.resources = resources;
		this.uriLoader = uriLoader;
	}

	// 将数据加载转交给 uriLoader 去处理
	@Override
	public DataLoader.LoadRequest<Data> buildRequest(
			@NonNull Integer resourceId, int width, int height, @NonNull Options options) {
		Uri uri = resourceIdToUri(resourceId);
		// A null request marks the id as unloadable; because canHandle accepts every id, this is
		// where bad ids are filtered out.
		return uri != null ? uriLoader.buildRequest(uri, width, height, options) : null;
	}

	@Nullable
	public final Uri resourceIdToUri(Integer resourceId) {
		try {
			return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
					+ resources.getResourcePackageName(resourceId) + '/'
					+ resources.getResourceTypeName(resourceId) + '/'
					+ resources.getResourceEntryName(resourceId));
		}
		// 这里捕获未找到资源异常，并打印异常信息
		catch (Resources.NotFoundException e) {
			// The warning is only built and written when the tag is loggable at WARN level.
			if (Log.isLoggable(TAG, Log.WARN)) {
				Log.w(TAG, "Received invalid resource id: " + resourceId, e);
			}
			return null;
		}
	}

	@Override
	public boolean canHandle(@NonNull Integer integer) {
		// Every Integer is accepted here; invalid ids are rejected later when buildRequest returns
		// null.
		return true;
	}

	/**
	 * Factory for loading {@link InputStream}s from Android resource ids.
	 */
	public static class ResourceStreamFactory implements DataLoaderFactory<Integer, InputStream> {
		public final Resources resources;

		public ResourceStreamFactory(Resources resources) {
			this.resources = resources;
		}

		@NonNull
		@Override
		public DataLoader<Integer, InputStream> build(LoaderRegistry multiFactory) {
			// 由 multiFactory 提供 Uri 的加载器
			return new ResourceIdLoader<>(resources, multiFactory.getLoader(Uri.class, InputStream.class));
		}

	}

	/**
	 * Factory for loading {@link ParcelFileDescriptor}s from Android resource
	 * ids.
	 */
	public static class ResourceParcelFileDescriptorFactory implements
			DataLoaderFactory<Integer, ParcelFileDescriptor> {
		public final Resources resources;

		public ResourceParcelFileDescriptorFactory(Resources resources) {
			this.resources = resources;
		}

		@NonNull
		@Override
		public DataLoader<Integer, ParcelFileDescriptor> build(LoaderRegistry multiFactory) {
			// Same shape as the stream factory; only the output type of the requested Uri loader
			// differs.
			return new ResourceIdLoader<>(resources,
					multiFactory.getLoader(Uri.class, ParcelFileDescriptor.class));
		}

	}

	/**
	 * Factory for loading {@link android.content.res.AssetFileDescriptor}s from
	 * Android resource ids.
	 */
	public static final class ResourceAssetFileDescriptorFactory
			implements
				DataLoaderFactory<Integer, AssetFileDescriptor> {
		public final Resources resources;

		public ResourceAssetFileDescriptorFactory(Resources resources) {
			this.resources = resources;
		}

		@Override
		public DataLoader<Integer, AssetFileDescriptor> build(LoaderRegistry multiFactory) {
			return new ResourceIdLoader<>(resources,
					multiFactory.getLoader(Uri.class, AssetFileDescriptor.class));
		}

	}

	/**
	 * Factory for loading {@link Uri}s from Android resource ids.
	 */
	public static class ResourceUriLoaderFactory implements DataLoaderFactory<Integer, Uri> {
		public final Resources resources;

		public ResourceUriLoaderFactory(Resources resources) {
			this.resources = resources;
		}

		@NonNull
		@Override
		public DataLoader<Integer, Uri> build(LoaderRegistry multiFactory) {
			// Unlike the other factories, the Uri delegate comes from IdentityLoader.getInstance()
			// rather than from the registry.
			return new ResourceIdLoader<>(resources, IdentityLoader.getInstance());
		}

	}
}
