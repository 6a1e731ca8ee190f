package com.priroRex;

/**
 * Holds a label, summary, key and index for one entry of the service.
 */
final class ServiceEntry
{
	String label;
	String summary;
	String key;
	int index;
	private VolumeControlService service;

	public ServiceEntry(final VolumeControlService service, final String label, final String summary, final String key, final int index)
	{
		this.service = service;
		this.label = label;
		this.summary = summary;
		this.key = key;
		this.index = index;
	}
}
