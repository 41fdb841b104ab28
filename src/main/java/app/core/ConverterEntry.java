/*
 * Pairs a ResourceDecoder with the source and target classes it was registered for.
 */
package app.core;

public final class ConverterEntry {
	public final ResourceDecoder converter;
	public final Class fromType;
	public final Class toType;

	public ConverterEntry(Class inType, Class<?> outType, ResourceDecoder decoder) {
		this.fromType = inType;
		this.toType = outType;
		this.converter = decoder;

	}

}
