package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Creates a new EventUploadRunner on every get(), taking each dependency from its provider at that
 * moment. Nothing is cached here.
 */
public final class DependencyProviderFactory implements Provider<EventUploadRunner> {

    
    public final InstanceProvider<Context> contextProvider;
    
    public final InstanceProvider<BackendStorage> storageProvider;
    
    public final InstanceProvider<EventRepository> configProvider;
    
    public final InstanceProvider<TaskScheduler> clockProvider;
    
    public final InstanceProvider<Executor> executorProvider;
    
    public final InstanceProvider<SyncGuard> settingsProvider;
    
    public final InstanceProvider<TimeSource> loggerProvider;

    public DependencyProviderFactory(InstanceProvider<Context> contextProvider, InstanceProvider<BackendStorage> storageProvider, InstanceProvider<EventRepository> configProvider, InstanceProvider<TaskScheduler> clockProvider, InstanceProvider<Executor> executorProvider, InstanceProvider<SyncGuard> settingsProvider, InstanceProvider<TimeSource> loggerProvider) {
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
        // configProvider supplies the EventRepository and clockProvider the TaskScheduler.
        return new EventUploadRunner(contextProvider.get(), storageProvider.get(), configProvider.get(), clockProvider.get(), executorProvider.get(), settingsProvider.get(), loggerProvider.get());
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static DependencyProviderFactory create(InstanceProvider<Context> contextProvider, InstanceProvider<BackendStorage> storageProvider, InstanceProvider<EventRepository> configProvider, InstanceProvider<TaskScheduler> clockProvider, InstanceProvider<Executor> executorProvider, InstanceProvider<SyncGuard> settingsProvider, InstanceProvider<TimeSource> loggerProvider) {
        return new DependencyProviderFactory(contextProvider, storageProvider, configProvider, clockProvider, executorProvider, settingsProvider, loggerProvider);
    }
}
