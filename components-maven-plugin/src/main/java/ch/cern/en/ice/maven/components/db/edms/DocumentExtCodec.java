/*
 * Converts DocumentExt values to and from BSON by passing both directions to the shared ACodec
 * base, which keeps the registry given at construction. This class names the type it serves and
 * hands the base a new DocumentExt to fill on decode. It also supplies the registry's EdmsFile
 * codec as the list codec.
 */
package ch.cern.en.ice.maven.components.db.edms;

import ch.cern.en.ice.maven.components.db.ACodec;
import ch.cern.en.ice.maven.components.params.edms.EdmsFile;
import ch.cern.en.ice.maven.components.providers.edms.DocumentExt;

import org.bson.BsonReader;
import org.bson.BsonWriter;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.configuration.CodecRegistry;

/**
 * {@link DocumentExt} internal encoder/decoder implementing {@link Codec} for {@link DocumentExt}.
 */
public class DocumentExtCodec extends ACodec<DocumentExt, EdmsFile> implements Codec<DocumentExt> {

    public DocumentExtCodec(CodecRegistry codecRegistry) {
        super(codecRegistry);
    }

    @Override
    public void encode(BsonWriter writer, DocumentExt doc, EncoderContext ec) {
        super.encode(writer, doc, ec);
    }

    @Override
    protected Codec<EdmsFile> getListCodec() {
        // Fetched from the registry on every call, not cached.
        return codecRegistry.get(EdmsFile.class);
    }

    @Override
    public Class<DocumentExt> getEncoderClass() {
        return DocumentExt.class;
    }

    @Override
    public DocumentExt decode(BsonReader reader, DecoderContext dc) {
        // Each decode fills and returns its own new instance, so results never share state.
        return super.decode(reader, dc, new DocumentExt());
    }

}
