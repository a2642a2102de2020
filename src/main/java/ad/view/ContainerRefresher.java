/*
 * refresh hands the owner's listener holder to a new AdStatsReporter, which runs only when
 * listeners exist.
 */
package ad.view;

public final class ContainerRefresher extends Object {
    public final FloatIconAdBase owner;

    public ContainerRefresher(FloatIconAdBase owner) {
        super();
        this.owner = owner;
    }

    public final void refresh() {
        owner.config.getListeners()
                .ifPresent(new AdStatsReporter(owner));
    }
}
