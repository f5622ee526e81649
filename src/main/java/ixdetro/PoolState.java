package ixdetro;

// Missing from the first commit: the pooled flag that FactoryPools sets on a Poolable object.
public final class PoolState {

    private boolean pooled;

    public void setPooled(boolean pooled) {
        this.pooled = pooled;
    }
}
