/*
 * Opens a generic screen for any fragment. The static starters put the fragment's class name and
 * an optional argument bundle into the intent, and onCreate instantiates that class by name and
 * adds it to the container view. All the starter names lead to the same start method.
 */
package io.talvilia.client.module.Util.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;

/**
 * Hosts one fragment, named by its class, with the given bundle as its arguments.
 */
public class FragmentContainerActivity extends BaseCompatActivity {

    private static final String EXTRA_FRAGMENT_CLASS = "fragment_class";
    private static final String EXTRA_FRAGMENT_ARGS = "fragment_args";

    public static void start(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        // Only the class name travels in the intent, so the fragment needs a public no-argument
        // constructor for Fragment.instantiate.
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
        if (args != null) {
            intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        }
        activity.startActivity(intent);
    }

    public static void start(Activity activity, Class<? extends Fragment> fragmentClass) {
        start(activity, fragmentClass, null);
    }

    public static void startWithBundle(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args) {
        start(activity, fragmentClass, args);
    }

    public static void launch(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args) {
        start(activity, fragmentClass, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // On recreation the fragment manager restores the fragment itself; adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            String fragmentClass = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
            // Missing args give null, and the fragment then gets no arguments.
            Bundle args = getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS);
            Fragment fragment = Fragment.instantiate(this, fragmentClass, args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
