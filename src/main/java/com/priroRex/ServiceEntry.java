package com.priroRex;

/**
 * Holds a schedule's label, start and end time ("H:mm") and preset number for the service.
 */
final class ServiceEntry
{
	String label;
	String startTime;
	String endTime;
	int presetNumber;
	private VolumeControlService service;

	public ServiceEntry(final VolumeControlService service, final String label, final String startTime, final String endTime, final int presetNumber)
	{
		this.service = service;
		this.label = label;
		this.startTime = startTime;
		this.endTime = endTime;
		this.presetNumber = presetNumber;
	}
}
