package com.seldenia.layou.ui.component;

/**
 * 标记接口
 */

public interface ComponentMarker {
	
}
