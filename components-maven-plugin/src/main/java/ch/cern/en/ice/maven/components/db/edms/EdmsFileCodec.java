/*
 * Stores an EdmsFile as one BSON string of title, path and link joined by '|'. It rebuilds the
 * file by splitting that string and counting from the right.
 */
package ch.cern.en.ice.maven.components.db.edms;

import ch.cern.en.ice.maven.components.params.edms.EdmsFile;

import org.apache.commons.lang3.StringUtils;
import org.bson.BsonReader;
import org.bson.BsonWriter;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;

/**
 * {@link EdmsFile} internal encoder/decoder implementing {@link Codec} for {@link EdmsFile}.
 */
public class EdmsFileCodec implements Codec<EdmsFile> {

    @Override
    public void encode(BsonWriter writer, EdmsFile file, EncoderContext ec) {
        // A null field is written as the text "null" by string concatenation.
        writer.writeString(file.getTitle() + "|" + file.getPath() + "|" + file.getLink());
    }

    @Override
    public Class<EdmsFile> getEncoderClass() {
        return EdmsFile.class;
    }

    @Override
    public EdmsFile decode(BsonReader reader, DecoderContext dc) {
        String text = reader.readString();
        // Limit -1 keeps trailing empty pieces, so an empty link still has its slot.
        String[] split = text.split("\\|", -1);
        EdmsFile file = new EdmsFile();
        // All pieces but the last two are re-joined with '|', so a title may contain '|' while
        // path and link may not; "a|b|p|l" gives title "a|b", path "p", link "l".
        file.setTitle(StringUtils.join(split, '|', 0, split.length - 2));
        file.setPath(split[split.length - 2]);
        file.setLink(split[split.length - 1]);
        return file;
    }

}
