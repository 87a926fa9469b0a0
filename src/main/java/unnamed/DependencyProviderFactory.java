/*
 * Builds a new EventUploadRunner on each get call by taking one instance from each of seven stored
 * providers and passing them to its constructor in a fixed order. The static create method only
 * forwards to the constructor. The provider order in both signatures must therefore stay aligned
 * with the runner's constructor parameters.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DependencyProviderFactory implements Provider<EventUploadRunner> {

    
    public final Provider<Context> contextProvider;
    
    public final Provider<BackendStorage> storageProvider;
    
    public final Provider<EventStore> configProvider;
    
    public final Provider<TaskScheduler> clockProvider;
    
    public final Provider<Executor> executorProvider;
    
    public final Provider<SyncGuard> settingsProvider;
    
    public final Provider<TimeSource> loggerProvider;

    /**
     * Only stores the providers and calls none of them, so dependencies are resolved on every get
     * call, not at construction.
     */
    public DependencyProviderFactory(Provider<Context> contextProvider, Provider<BackendStorage> storageProvider, Provider<EventStore> configProvider, Provider<TaskScheduler> clockProvider, Provider<Executor> executorProvider, Provider<SyncGuard> settingsProvider, Provider<TimeSource> loggerProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public EventUploadRunner get() {
        // Arguments are matched to the constructor by type, not by field name. For example,
        // configProvider supplies the EventStore and clockProvider the TaskScheduler.
        return new EventUploadRunner(contextProvider.get(), storageProvider.get(), configProvider.get(), clockProvider.get(), executorProvider.get(), settingsProvider.get(), loggerProvider.get());
    }

    /**
     * Static entry point that forwards its seven providers, in the same order, to the constructor.
     * Nothing is built until get runs.
     */
    public static DependencyProviderFactory create(Provider<Context> contextProvider, Provider<BackendStorage> storageProvider, Provider<EventStore> configProvider, Provider<TaskScheduler> clockProvider, Provider<Executor> executorProvider, Provider<SyncGuard> settingsProvider, Provider<TimeSource> loggerProvider) {
        return new DependencyProviderFactory(contextProvider, storageProvider, configProvider, clockProvider, executorProvider, settingsProvider, loggerProvider);
    }
}
