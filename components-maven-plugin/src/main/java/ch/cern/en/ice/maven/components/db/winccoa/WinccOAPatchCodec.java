/*
 * Converts WinccOAPatch values to and from BSON by passing both directions to the shared ACodec
 * base, which keeps the registry given at construction. This class names the type it serves and
 * gives the base a new WinccOAPatch to fill on decode. It also supplies the registry's
 * PatchDownload codec as the list codec.
 */
package ch.cern.en.ice.maven.components.db.winccoa;

import ch.cern.en.ice.maven.components.db.ACodec;
import ch.cern.en.ice.maven.components.providers.winccoa.PatchDownload;
import ch.cern.en.ice.maven.components.providers.winccoa.WinccOAPatch;

import org.bson.BsonReader;
import org.bson.BsonWriter;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.configuration.CodecRegistry;

/**
 * {@link WinccOAPatch} internal encoder/decoder implementing {@link Codec} for {@link WinccOAPatch}.
 */
public class WinccOAPatchCodec extends ACodec<WinccOAPatch, PatchDownload> implements Codec<WinccOAPatch> {

    public WinccOAPatchCodec(CodecRegistry codecRegistry) {
        super(codecRegistry);
    }

    @Override
    public void encode(BsonWriter writer, WinccOAPatch artifact, EncoderContext ec) {
        super.encode(writer, artifact, ec);
    }

    @Override
    public Class<WinccOAPatch> getEncoderClass() {
        return WinccOAPatch.class;
    }

    @Override
    public WinccOAPatch decode(BsonReader reader, DecoderContext dc) {
        // A new instance per call, so decoded patches never share state.
        return super.decode(reader, dc, new WinccOAPatch());
    }

    @Override
    protected Codec<PatchDownload> getListCodec() {
        // Looked up from the registry on each call, not cached.
        return codecRegistry.get(PatchDownload.class);
    }

}
