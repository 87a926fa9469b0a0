/*
 * Builds a new WorkInitRunner on every get call from four stored providers, each queried once per
 * call in the order executor, event store, task scheduler and sync guard. The create method only
 * forwards to the constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ExecutorProviderFactory implements Provider<WorkInitRunner> {

    
    public final Provider<Executor> executorProvider;
    
    public final Provider<EventStore> configProvider;
    
    public final Provider<TaskScheduler> loggerProvider;
    
    public final Provider<SyncGuard> settingsProvider;

    public ExecutorProviderFactory(Provider<Executor> executorProvider, Provider<EventStore> configProvider, Provider<TaskScheduler> loggerProvider, Provider<SyncGuard> settingsProvider) {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public WorkInitRunner get() {
        // Providers are called here, not at construction, so each runner gets whatever instances
        // the providers return at that moment.
        return new WorkInitRunner(this.executorProvider.get(), this.configProvider.get(), this.loggerProvider.get(), this.settingsProvider.get());
    }

    public static ExecutorProviderFactory create(Provider<Executor> executorProvider, Provider<EventStore> configProvider, Provider<TaskScheduler> loggerProvider, Provider<SyncGuard> settingsProvider) {
        return new ExecutorProviderFactory(executorProvider, configProvider, loggerProvider, settingsProvider);
    }
}
