package com.seldenia.layou.ui.fragment;

import android.view.View;

import com.seldenia.layou.model.Achieve;

final class AchieveRewardClickListener implements View.OnClickListener {
	
	final Fragment_AchieveReward rewardFragment;
	
	AchieveRewardClickListener(Fragment_AchieveReward rewardFragment) {
		this.rewardFragment = rewardFragment;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must be an Achieve. Only rewardState 1 acts, and the reward view is
		// recorded before the claim is requested.
		Achieve data = (Achieve)v.getTag();
		if(data.state==1){
			rewardFragment.setRewardView(v);
			rewardFragment.requestReward(data.id);
		}
		
	}

}
