/*
 * Serializes a ConnectionInfo into a Firebase ObjectEncoderContext, writing its mobile subtype and
 * network type as the strings from their name() methods.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder
{
	@Override
	public void encode(@Nullable Object object, @NonNull Object target)
			throws EncodingException, IOException
	{
		ConnectionInfo connectionInfo = (ConnectionInfo)object;
		ObjectEncoderContext context = (ObjectEncoderContext)target;
		// A null field is left out instead of being written, so the output holds zero, one or both
		// keys.
		if (connectionInfo.getMobileSubtype() != null)
			context.add("mobileSubtype", connectionInfo.getMobileSubtype().name());
		if (connectionInfo.getNetworkType() != null)
			context.add("networkType", connectionInfo.getNetworkType().name());
	}
}
