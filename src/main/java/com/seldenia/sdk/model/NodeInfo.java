/*
 * Holds one node entry with id and version, created by ConfigHandler for each node element.
 */
package com.seldenia.sdk.model;

public class NodeInfo {

	public String nodeId = null;
	public String version = null;

	final ConfigData owner;

	public NodeInfo(ConfigData o)
	{
		owner = o;
	}
}
