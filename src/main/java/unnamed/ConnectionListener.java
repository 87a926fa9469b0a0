/*
 * Callback interface extending the client contract that receives connect, connection-result,
 * result and disconnect events.
 */
package unnamed;

public interface ConnectionListener extends ClientApi.Client
{
    void onConnected();
    void onConnectionResult(com.google.android.gms.common.internal.b connectionInfo,boolean success);
    void onResultReceived(ClientResult value);
    void onDisconnected();
}
