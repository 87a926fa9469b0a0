package unnamed;

import java.util.concurrent.Executor;

/**
 * Creates a new WorkInitRunner on each get(), taking its dependencies from the providers at that
 * moment.
 */
public final class ExecutorProviderFactory implements Provider<WorkInitRunner> {

    
    public final InstanceProvider<Executor> executorProvider;
    
    public final InstanceProvider<EventRepository> configProvider;
    
    public final InstanceProvider<TaskScheduler> loggerProvider;
    
    public final InstanceProvider<SyncGuard> settingsProvider;

    public ExecutorProviderFactory(InstanceProvider<Executor> executorProvider, InstanceProvider<EventRepository> configProvider, InstanceProvider<TaskScheduler> loggerProvider, InstanceProvider<SyncGuard> settingsProvider) {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public WorkInitRunner get() {
        // Arguments are matched to the constructor by type. For example, loggerProvider supplies
        // the TaskScheduler.
        return new WorkInitRunner(this.executorProvider.get(), this.configProvider.get(), this.loggerProvider.get(), this.settingsProvider.get());
    }

    public static ExecutorProviderFactory create(InstanceProvider<Executor> executorProvider, InstanceProvider<EventRepository> configProvider, InstanceProvider<TaskScheduler> loggerProvider, InstanceProvider<SyncGuard> settingsProvider) {
        return new ExecutorProviderFactory(executorProvider, configProvider, loggerProvider, settingsProvider);
    }
}
