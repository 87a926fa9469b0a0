/*
 * Reports a single class: run hands the description from vi.b(testClass) to ht0.h and executes
 * nothing more.
 */
package unnamed;

public class SingleClassRunner extends lt0 {
    public final Class<?> testClass;

    public SingleClassRunner(Class<?> cls) {
        this.testClass = cls;
    }

    @Override
    public void run(ht0 ht0Var) {
        ht0Var.h(getDescription());
    }

    @Override
    public vi getDescription() {
        return vi.b(this.testClass);
    }
}
