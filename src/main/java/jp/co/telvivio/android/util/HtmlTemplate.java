/*
 * Reads an HTML file from the app's assets and copies it through an XmlPullParser into an
 * XmlSerializer, returning the re-serialized markup as a string. In parse, getAssetsHTMLString
 * first loads and decodes the bytes. onEvent then walks the parser events and hands each one to an
 * overridable hook (onStartDocument, onStartTag, onEndTag, onText, onEndDocument), which makes the
 * matching serializer call. Each hook also passes a short event description to writeLog, an empty
 * method subclasses can fill in. Input the parser rejects raises XmlPullParserException, which
 * parse catches and prints.
 */
package jp.co.telvivio.android.util;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class HtmlTemplate {
    /** ログ出力を強制的に行うフラグ. */
    public static final boolean DEBUG_WRITE = true;

    /** コンテキスト */
    private Context mContext;

    /**
     * コンストラクタ
     * @param context コンテキスト
     */
    public HtmlTemplate(Context context) {
        mContext = context;
    }

    /**
     * コンテキスト取得
     * @return コンテキスト
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * htmlを解析
     * @param uri htmlファイル(assetsフォルダのパス)
     * @return html文字列
     */
    public String parse(String uri, String encode) {
        StringWriter writer = new StringWriter();
        try {
            String htmlData = getAssetsHTMLString(uri, encode);

            XmlSerializer serializer = Xml.newSerializer();
            // 書き込むためのオブジェクト
            writer = new StringWriter();

            serializer.setOutput(writer);

            XmlPullParserFactory factory;

            factory = XmlPullParserFactory.newInstance();
            // With namespace awareness on, getName returns the local name without any prefix. The
            // hooks write that name with an empty namespace.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(htmlData));
            // onEvent returns only after END_DOCUMENT, so the flush runs after the serializer's
            // endDocument.
            onEvent(xpp, serializer);
            writer.flush();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // writer is never null here; if the asset read throws, the empty output is returned.
        return writer.toString();
    }

    /**
     * ファイルを取得
     * @param uri ファイルUri(asset以下のパス)
     * @param encode エンコード
     * @return ファイル内容
     * @throws IOException
     */
    public String getAssetsHTMLString(String uri, String encode) throws IOException {
        InputStream is = null;
        byte[] htmlData = null;
        String htmlText = null;
        try {
            is = mContext.getAssets().open(uri);
            // The buffer is sized from available() and filled by a single read call.
            htmlData = new byte[is.available()];
            is.read(htmlData);
            // encode is a charset name such as "UTF-8". An unsupported name throws
            // UnsupportedEncodingException, which is an IOException and so leaves through the
            // rethrow below.
            htmlText = new String(htmlData, encode);
        } catch (IOException e) {
            // The finally block still closes the stream before the exception reaches the caller.
            throw e;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return htmlText;
    }

    /**
     * ログ出力用のフック（既定では何もしない）.
     *
     * @param msg ログメッセージ
     */
    protected void writeLog(String msg) {
    }

    /**
     * イベントを処理する
     * @param xpp
     * @param serializer
     * @throws XmlPullParserException
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     * @throws IOException
     */
    protected void onEvent(XmlPullParser xpp, XmlSerializer serializer) throws XmlPullParserException, IllegalArgumentException, IllegalStateException, IOException {
        int eventType;
        // Starts from the parser's current event, which is START_DOCUMENT right after setInput.
        // Events are then pulled with next() until END_DOCUMENT, where the method returns after
        // onEndDocument.
        eventType = xpp.getEventType();
        while (true) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    onStartDocument(xpp, serializer);
                    break;
                case XmlPullParser.END_DOCUMENT:
                    onEndDocument(xpp, serializer);
                    return;
                case XmlPullParser.START_TAG:
                    onStartTag(xpp, serializer);
                    break;
                case XmlPullParser.END_TAG:
                    onEndTag(xpp, serializer);
                    break;
                case XmlPullParser.TEXT:
                    onText(xpp, serializer);
                    break;
                case XmlPullParser.CDSECT:
                    break;
                case XmlPullParser.COMMENT:
                    break;
            }
            // next() throws XmlPullParserException on malformed input; the exception leaves this
            // loop and is caught in parse.
            eventType = xpp.next();
        }
    }

    /**
     * ドキュメントの始まりのときに呼ばれる
     * @param xpp
     * @param serializer
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     * @throws IOException
     */
    protected void onStartDocument(XmlPullParser xpp, XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        // With a StringReader as input, getInputEncoding returns null, so no encoding is passed.
        // The true argument marks the document as standalone.
        serializer.startDocument(xpp.getInputEncoding(), true);
        writeLog("START_DOCUMENT");
    }

    /**
     * ドキュメントの終わりのときに呼ばれる
     * @param xpp
     * @param serializer
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     * @throws IOException
     */
    protected void onEndDocument(XmlPullParser xpp, XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.endDocument();
        writeLog("END_DOCUMENT");
    }

    /**
     * 開始タグのときに呼ばれる
     * @param xpp
     * @param serializer
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     * @throws IOException
     */
    protected void onStartTag(XmlPullParser xpp, XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        // XmlSerializer accepts attributes only after startTag and before any content, so they are
        // copied here in parser order, each with an empty namespace.
        serializer.startTag("", xpp.getName());
        // 属性値を追加
        final int attributeCount = xpp.getAttributeCount();
        for (int i = 0; i < attributeCount; ++i) {
            serializer.attribute("", xpp.getAttributeName(i), xpp.getAttributeValue(i));
        }
        writeLog("START_TAG " + xpp.getName());
    }

    /**
     * 終了タグのときに呼ばれる
     * @param xpp
     * @param serializer
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     * @throws IOException
     */
    protected void onEndTag(XmlPullParser xpp, XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        // The parser reports end tags matching the open start tags, so the serializer receives the
        // same nesting as the source.
        serializer.endTag("", xpp.getName());
        writeLog("END_TAG " + xpp.getName());
    }

    /**
     * タグの中身のときに呼ばれる
     * @param xpp
     * @param serializer
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     * @throws IOException
     */
    protected void onText(XmlPullParser xpp, XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        // The serializer escapes the text again, so characters the parser decoded from entities
        // such as &amp; are written back escaped.
        serializer.text(xpp.getText());
        writeLog("TEXT " + xpp.getText());
    }

    /**
     * XmlSerializerに文字列を設定する
     * @param serializer
     * @param htmlData
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     * @throws IOException
     */
    protected void setHTMLText(XmlSerializer serializer, String htmlData) throws IllegalArgumentException, IllegalStateException, IOException {
        try {
            // Parses an HTML fragment and writes its tags, attributes and text into a serializer
            // the caller has already started; no document start or end is written, so the elements
            // land inside the caller's current element. This parser is not namespace-aware. A
            // parse error is caught and printed, and any elements started before it stay unclosed
            // in the serializer.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(htmlData));
            // TODO 1.XmlPullParser.getDepth()やXmlPullParser.getPositionDescription()を利用して、
            // どのネスト数でどんなタグなのかを識別する。
            // 2.今は全てのタグを取り出して全てのタグを追加している（htmlと関係ないタグも取り出してしまし、自動的に追加している）。
            // TODO いらないタグだけを削除したい
            int eventType = xpp.getEventType();
            while (true) {
                if (eventType == XmlPullParser.START_TAG) {
                    serializer.startTag("", xpp.getName());
                    final int attributeCount = xpp.getAttributeCount();
                    for (int i = 0; i < attributeCount; ++i) {
                        serializer.attribute("", xpp.getAttributeName(i), xpp.getAttributeValue(i));
                    }

                } else if (eventType == XmlPullParser.END_TAG) {
                    serializer.endTag("", xpp.getName());

                } else if (eventType == XmlPullParser.TEXT) {
                    serializer.text(xpp.getText());

                } else if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;

                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

}
