/*
 * Task bound to an AccountManager that, when executed, sends its user id with the inherited
 * request id to the manager's service.
 */
package unnamed;

public final class ServiceUserIdTask extends AccountManager.AccountTask {


    public final AccountManager service;

    public final String userId;

    public ServiceUserIdTask(AccountManager service, String userId) {
        service.super();
        this.service = service;
        this.userId = userId;
    }

    @Override
    public final void execute() {

        AccountManager.getService(service).setUserId(userId, requestId);
    }


}
