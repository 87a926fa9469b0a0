package unnamed;

import android.os.IInterface;

/** An OnEventListener as the measurement service holds it, across a binder. */
public interface EventListenerBinder extends IInterface {
}
