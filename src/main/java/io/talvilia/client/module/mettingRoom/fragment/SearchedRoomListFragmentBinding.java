package io.talvilia.client.module.mettingRoom.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.talvilia.client.R;

// Referenced classes of package io.talvilia.client.module.mettingRoom.fragment:
//            SearchedRoomListFragment

public class SearchedRoomListFragmentBinding<T extends SearchedRoomListFragment>
    implements Unbinder
{

    protected T target;

    public SearchedRoomListFragmentBinding(T t, Finder finder, Object obj)
    {
        // Fills the fragment's title and list fields from the given root view.
        target = t;
        target.text_title = finder.findRequiredViewAsType(obj, R.id.text_title, "field 'text_title'", TextView.class);
        target.mXRecyclerView = finder.findRequiredViewAsType(obj, R.id.recyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind()
    {
        // Unbinding twice throws, since target is nulled below. The fields are cleared so the
        // fragment keeps no stale view references.
        T searchedroomlistfragment = target;
        if (searchedroomlistfragment == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            searchedroomlistfragment.text_title = null;
            searchedroomlistfragment.mXRecyclerView = null;
            target = null;
            return;
        }
    }
}
