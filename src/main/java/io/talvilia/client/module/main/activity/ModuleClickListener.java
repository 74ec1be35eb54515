/*
 * Click listener bound to one app module: any click on its view calls MainActivity.openModule with
 * that module, so the module is fixed when the listener is created, not when it is clicked.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;

import io.talvilia.client.model.AppModulesModel;

/**
 * Opens the screen of the tapped app module.
 */
class ModuleClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AppModulesModel module;

    ModuleClickListener(MainActivity activity, AppModulesModel module) {
        this.activity = activity;
        this.module = module;
    }

    @Override
    public void onClick(View v) {
        activity.openModule(module);
    }
}
