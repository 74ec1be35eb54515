/*
 * Runnable posted on BindCardActivity's handler; when it runs, it sends the next status request
 * through pollStatus.
 */
package io.talvilia.client.module.bindCard.activity;

class BindCardPoll implements Runnable {
    final BindCardActivity activity;

    BindCardPoll(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pollStatus();
    }
}
