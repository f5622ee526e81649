package app.tasks;

import billing.BillingEvent;

/** Runs after every purchase query: tells the open screens that IN_APP may have changed. */
public class PurchaseFollowUp {

    public void run() {
        new BillingEvent().post();
    }
}
