/*
 * Static helpers that move characters between Readable, Reader, Appendable and Writer objects:
 * copying them, gathering them into a String, StringBuilder or list of lines, or reading and
 * discarding them. Reader sources use a char[] loop and other Readables a CharBuffer loop, both of
 * BUFFER_SIZE chars. Line reading goes through LineReader, and NullWriter drops all output while
 * still checking its arguments.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * 字符流工具方法
 */
@NonNullByDefault2
@ClassMarkerFour
public final class CharStreamUtil {
	
	/**
	 * A 5000-char source therefore takes at least three reads, for example 2048, 2048 and 904 when
	 * every read fills the buffer.
	 */
	public static final int BUFFER_SIZE = 2048;
	
	/**
	 * 将Appendable的接口实例转为Writer的实现类
	 * @return Writer类
	 */
	@DoNotShrink
    public static Writer asWriter(Appendable ap){
    	// Any other Appendable is wrapped in a new AppendableWriter on each call.
    	if(ap instanceof Writer){
			return (Writer) ap;
		}
    	return new AppendableWriter(ap);
    }
	
	
	/**
	 * 读取全部字符为字符串
	 * @throws IOException
	 */
	
	public static String readToString(Readable reader) throws IOException {
		return readToBuilder(reader).toString();
	}
	
	
	/**
	 * 读取并丢弃readable中的全部字符
	 * @return 读取数量
	 * @throws IOException
	 */
	
	@CheckedAnnotation
	@DoNotShrink
    public static long copyReadable(Readable from) throws IOException {
		// Chars are only counted from each read's result and never kept; the buffer is cleared
		// after every read so later reads have room.
		CharBuffer buf = createBuffer();
		long total = 0;
		while (true) {
			long r = from.read(buf);
			if (r == -1) {
				break;
			}
			total += r;
			BufferUtil.clearBuffer(buf);
		}
		return total;
	}
	
	
	
	/**
	 * An empty source yields an empty builder, and Reader sources take the char[] loop.
	 */
	public static StringBuilder readToBuilder(Readable r) throws IOException{
		StringBuilder builder = new StringBuilder();
		if(r instanceof Reader){
			//从reader中读取到StringBuilder
			copyReaderToBuilder((Reader)r,builder);
		}else{
			//通用方法
			copyTo(r, builder);
		}
		return builder;
	}
	
	/**
	 * 从reader跳过n个字符,到达流的结尾时抛出EOFException
	 * @throws IOException
	 */
	
	@DoNotShrink
    public static void skipFully(Reader reader, long n) throws IOException {
		// skip may move fewer than n chars, so the loop retries and treats a zero result as end of
		// stream. With n = 5000 and 100 chars left, it skips 100, leaves 4900, then gets 0 and
		// throws EOFException. An n of zero or less returns at once.
		Preconditions3.checkNotNull(reader);
	    while (n > 0) {
	      long amt = reader.skip(n);
	      if (amt == 0) {
	        throw new EOFException();
	      }
	      n -= amt;
	    }
	}
	
	/**
	 * 返回丢弃所有写入内容的Writer
	 * @return Writer类
	 */
	
	@DoNotShrink
    public static Writer nullWriter(){
		return NullWriter.getInstance();
	}
	
	
	
	/**
	 * Only the first r chars of buf are appended, because a read can fill it partly; the long
	 * total does not overflow on inputs past Integer.MAX_VALUE chars.
	 */
	@CheckedAnnotation
	public static long copyReaderToBuilder(Reader from, StringBuilder to) throws IOException {
		Preconditions3.checkNotNull(from);
		Preconditions3.checkNotNull(to);
		char[] buf = new char[BUFFER_SIZE];
		long total = 0;
		while (true) {
			int r = from.read(buf);
			if (r == -1) {
				break;
			}
			to.append(buf, 0, r);
			total += r;
		}
		return total;
	}
	
	
	/**
	 * Writes each chunk to the Writer without flushing or closing either stream.
	 */
	@CheckedAnnotation
	public static long copyReaderToWriter(Reader from, Writer to) throws IOException {
		Preconditions3.checkNotNull(from);
		Preconditions3.checkNotNull(to);
		char[] buf = new char[BUFFER_SIZE];
		long total = 0;
		while (true) {
			int r = from.read(buf);
			if (r == -1) {
				break;
			}
			to.write(buf, 0, r);
			total += r;
		}
		return total;
	}
	
	
	/**
	 * 将全部字符从Readable复制到Appendable
	 * @return 复制的字符数量
	 * @throws IOException
	 */
	@CheckedAnnotation
    public static long copyTo(Readable from, Appendable to) throws IOException {
	    // 判断输入流是否为Reader
		if(from instanceof Reader){
			// Reader sources bypass the CharBuffer loop, and Appendables other than StringBuilder
			// are adapted through asWriter.
			if(to instanceof StringBuilder){
				return copyReaderToBuilder( (Reader)from,(StringBuilder)to);
			}else{
				//Writer
				return copyReaderToWriter((Reader)from,asWriter(to));
			}
		}
		Preconditions3.checkNotNull(from);
		Preconditions3.checkNotNull(to);
		CharBuffer buf = createBuffer();
		long total = 0;
		while (from.read(buf) != -1) {
			// Flipping bounds the buffer to the chars just read, so append and remaining see
			// exactly that chunk.
			BufferUtil.flipBuffer(buf);
			to.append(buf);
			total += buf.remaining();
			BufferUtil.clearBuffer(buf);
		}
		return total;
	}
	
	
	/**
	 * 创建字符缓冲区
	 */
	public static CharBuffer createBuffer(){
		return CharBuffer.allocate(BUFFER_SIZE);
	}
	
	@Result2
	@CheckedAnnotation
	@DoNotShrink
    public static <T> T readWithProcessor(Readable readable, ResultTask<T> processor)
        throws IOException {
		Preconditions3.checkNotNull(readable);
		Preconditions3.checkNotNull(processor);
	    LineReader lineReader = new LineReader(readable);
	    String line;
	    // Stops at end of input or when validate returns false, and getResult is returned in both
	    // cases.
	    while ((line = lineReader.readLine()) != null) {
	      if (!processor.validate(line)) {
	        break;
	      }
	    }
	    return processor.getResult();
	}
	
	@DoNotShrink
	public static List<String> readLines(Readable readable) throws IOException{
		List<String> result = new ArrayList<String>();
		LineReader reader = new LineReader(readable);
		String line;
		// Empty input gives an empty list, not null.
		while((line = reader.readLine()) != null){
			result.add(line);
		}
		
		return result;
	}
	
	/**
	 * Writer that discards everything, yet its indexed write and append overloads still
	 * range-check their arguments. append(null, start, end) checks against the length of "null",
	 * matching how Writer.append treats a null sequence.
	 */
	public static final class NullWriter extends Writer{
		public static final  NullWriter INSTANCE = new NullWriter();
		
		public static NullWriter getInstance(){
			return INSTANCE;
		}
		
		@Override
		public void write(int c) {
		}
		
		@Override
		public void write(char[] cbuf){
			Preconditions3.checkNotNull(cbuf);
		}
		
		@Override
		public void write(char[] cbuf, int off, int len){
			Preconditions3.checkPositionIndexes(off, off+len, cbuf.length);
		}
		
		@Override
		public void write(String str){
			Preconditions3.checkNotNull(str);
		}
		
		@Override
		public void write(String str,int off,int len){
			Preconditions3.checkPositionIndexes(off, off + len, str.length());
		}
		
		@Override
		public void flush(){}

		@Override
		public void close(){}

		@Override
		public Writer append(@CheckForNull CharSequence charSequence) {
			return this;
		}

		@Override
		public Writer append(@CheckForNull CharSequence charSequence, int start,int end){
			Preconditions3.checkPositionIndexes(start, end,
					(charSequence==null?"null":charSequence).length());
			return this;
		}

		@Override
		public Writer append(char c){
			return this;
		}

		@Override
		public String toString() {
			return "CharStreams.nullWriter()";
		}
	}
}
