/*
 * Stores a PatchDownload as one BSON string of six fields joined by '|'. The fields are platform,
 * title, link, file path, extension and classifier. Decoding splits the string and reads the
 * fields back by position. Because fields are found by position alone, none may contain '|'.
 */
package ch.cern.en.ice.maven.components.db.winccoa;

import ch.cern.en.ice.maven.components.providers.winccoa.PatchDownload;

import org.apache.commons.lang.StringUtils;
import org.bson.BsonReader;
import org.bson.BsonWriter;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;

/**
 * {@link PatchDownload} internal encoder/decoder implementing {@link Codec} for {@link PatchDownload}.
 */
public class PatchDownloadCodec implements Codec<PatchDownload> {

    @Override
    public void encode(BsonWriter writer, PatchDownload download, EncoderContext ec) {
        String[] strings = new String[] { download.getPlatform(), download.getTitle(), download.getLink(), download.getFilePath(), download.getExtension(), download.getClassifier() };
        // StringUtils.join writes a null element as an empty string.
        writer.writeString(StringUtils.join(strings, '|'));
    }

    @Override
    public Class<PatchDownload> getEncoderClass() {
        return PatchDownload.class;
    }

    @Override
    public PatchDownload decode(BsonReader reader, DecoderContext dc) {
        String text = reader.readString();
        // With no limit, split drops trailing empty pieces, so an empty classifier leaves five
        // pieces.
        String[] split = text.split("\\|");
        PatchDownload download = new PatchDownload();
        download.setPlatform(getElement(split, 0));
        download.setTitle(getElement(split, 1));
        download.setLink(getElement(split, 2));
        download.setFilePath(getElement(split, 3));
        download.setExtension(getElement(split, 4));
        // Slots beyond the end of the split come back as "", via getElement.
        download.setClassifier(getElement(split, 5));
        return download;
    }

    /**
     * Returns "" when index is past the end, so "w|t|l|f|zip|" gives an empty classifier.
     */
    private String getElement(String[] str, int index) {
        if (str.length > index) {
            return str[index];
        } else {
            return "";
        }
    }

}
