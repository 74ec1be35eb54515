/*
 * View binding for SearchedRoomListFragment. It finds the title text view and the XRecyclerView in
 * source and stores them on the fragment. unbind clears both fields, and a second call throws
 * because target is already null.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.talvilia.client.R;

public class SearchedRoomListFragmentBinding<T extends SearchedRoomListFragment>
    implements Unbinder
{

    protected T target;

    public SearchedRoomListFragmentBinding(T target, Finder finder, Object source)
    {
        this.target = target;
        target.text_title = finder.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind()
    {
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target.text_title = null;
            target.mXRecyclerView = null;
            target = null;
            return;
        }
    }
}
