/*
 * Opens ContentActivity for a tapped grid cell, passing the node name and the node itself as
 * extras. The node comes from the ContentGridHolder stored as the cell view's tag.
 */
package com.seldenia.layou.ui.component;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seldenia.layou.activity.ContentActivity;
import com.seldenia.layou.adapter.ContentGridHolder;
import com.seldenia.layou.model.AppNode;

final class GridItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ContentGridPagerAdapter adapter;

  GridItemClickListener(ContentGridPagerAdapter pagerAdapter)
  {
    adapter = pagerAdapter;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Relies on the grid adapter having set a ContentGridHolder as each cell's tag.
    AppNode appNode = ((ContentGridHolder)view.getTag()).catalog;
    Intent intent = new Intent(adapter.recommendView.context, ContentActivity.class);
    intent.putExtra("nodeid", appNode.nodeName);
    intent.putExtra("catalog", appNode);
    adapter.recommendView.context.startActivity(intent);
  }
}
