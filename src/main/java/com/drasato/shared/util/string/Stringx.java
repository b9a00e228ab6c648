/*
 * Wraps one string for padding, truncation and delimited-field lookup, and offers static helpers.
 * These helpers pad, strip a given set of characters, drop leading zeros, cut text into fixed-size
 * chunks and turn blank input into null. Instance methods act on the wrapped value, which is null
 * after the no-argument constructor. removeDecimalPoint is the only instance method that changes
 * that value.
 */
package com.drasato.shared.util.string;

import java.io.Serializable;
import java.util.ArrayList;

public class Stringx implements Serializable{
	
	private static final long	serialVersionUID	= 162099660823972623L;
	
	private String str = null;
	
	public Stringx()
	{
	   str = null;
	}
	
	public String toString()
	{
		return str;
	}

    public void removeDecimalPoint() {
        int decimalPointPosition  = this.str.indexOf('.');
        System.out.println("decimalPointPosition="+decimalPointPosition);
        // A point at index 0 is left in place, so ".5" stays unchanged while "12.50" becomes "12".
        if (decimalPointPosition > 0) {
            this.str = this.str.substring(0,decimalPointPosition);
        }
        
    }

	public Stringx(String par)
	{
	   str = new String(par);
	}
	
	public Stringx(char ch, int length)
	{
		int i = 0;

		// A zero or negative length gives an empty string rather than an exception.
		if(length > 0)
		{
			char[]   chars = new char[length];

			while(i < length)
			   chars[i++] = ch;           /* fill with input chararacter */

			str = new String(chars);
		}
		else
			str = new String("");
	}

	public static String getFilledString(char ch, int length)
	{
		int i = 0;
		
		String ret = null;

		if(length > 0)
		{
			char[]   chars = new char[length];

			while(i < length)
				chars[i++] = ch;           /* fill with input chararacter */

			ret = new String(chars);
		}
		else
			ret = new String("");
		
		return ret;
	}
    
    public String rightJustify(int len, char padChar)
    {
        // A value that is already long enough is cut to len, so "abcdef" with len 4 gives "abcd".
        // Otherwise pad characters go in front, so "42" with len 5 and '0' gives "00042".
        if((len-str.length()) <= 0) /* nothing to justify, string meets length requirements */
            return	this.toStr().substring(0,len);
        else
        {
            Stringx leader = new Stringx(padChar, (len-str.length()));
            return leader.concat(str);
        }
    }


    public static String rightJustify(String in, int len, char padChar)
    {
        if((len-in.length()) <= 0) /* nothing to justify, string meets length requirements */
            return	new String(in.substring(0,len));
        else
        {
            Stringx leader = new Stringx(padChar, (len-in.length()));
            return	new String(	leader.toStr() + in);
        }
    }

    /**
     * Pads on the right instead: "ab" with len 4 and '.' gives "ab..", and longer input is cut to
     * len.
     */
    public static String leftJustify(String in, int len, char padChar) 
    {
    	if (len - in.length() <= 0) // nothing to justify, string meets length requirements
			return new String(in.substring(0, len));
		else 
		{
			Stringx trailer = new Stringx(padChar, (len - in.length()));
			return new String(in + trailer.toStr());
		}
    }
    
	private String toStr()
	{
		return str;
	}

	private String concat(String par)
	{
	   return	str.concat(par);
	}

    /**
     * Unlike getFilledString, a negative length throws NegativeArraySizeException when the array
     * is allocated.
     */
    public static String fill(char ch, int length)
    {
            char[]   chars = new char[length];
            for(int i=0;i<length;i++) chars[i] = ch;
            String filler =  new String(chars);
            return filler;
    }
    
    
    	// Left trim String
    	public static String ltrim(String str, String chars){
    		
    		  // chars is a set of characters to strip, not a substring. The result starts at the
    		  // first character outside that set, or is "" when every character is in it.
    		  if (str == null) {
    		    return null;
    		  }
    		  
    		  for (int i=0; i<str.length(); i++){
    		    if (chars.indexOf(str.charAt(i)) < 0){
    		      return str.substring(i);
    		    }
    		  }
    		  return "";
    	}

    	
    	// Right trim String
    	public static String rtrim(String str, String chars){
    		  if (str == null) {
    		    return null;
    		  }
    		  
    		  for (int i=str.length()-1; i>=0; i--){
    		    if (chars.indexOf(str.charAt(i)) < 0){
    		      return str.substring(0,i+1);
    		    }
    		  }
    		  return "";
    	}
    	
    	// Trim String
    	public static String trim(String str, String chars){
    		  // Strips the right end first and then the left end; null passes through both calls.
    		  return ltrim(rtrim(str, chars), chars);
    	}
    	
    	
    	// Returns array chunks for string.
    	public static String[] getChunks(String str, int chunkLength){
    		
    		  ArrayList<String> al = new ArrayList<String>();
    		  // The last chunk may be shorter: "abcdefg" with length 3 gives "abc", "def" and "g".
    		  // An empty string gives an empty array.
    		  for (int startPos=0, endPos=chunkLength; startPos < str.length(); 
    		      startPos += chunkLength, endPos += chunkLength){

    		    String chunk = str.substring(startPos, Math.min(endPos, str.length()));
    		    al.add(chunk);
    		  }
    		  return al.toArray(new String[al.size()]);
    		}
    	
    	public static	String	trimLeadingZeroes(String input){
    		String	result = "";
    		
			if (input == null) 
				return null;
			
			int pos = 0;
			
			/* Check for leading zeroes */
			while (pos < input.length() && input.charAt(pos) == '0'){
				pos++;
			}
			
			// An all-zero or empty input yields "0", so "000" gives "0" and "0070" gives "70".
			if (pos < input.length()) 
				result = input.substring(pos);
			else
				result = "0";				
			
		    return	result;
        }
    	
    	public static	String	trimLeadingZeroesToNull(String input){
    		String	result = null;
    		
			if (input == null) 
				return null;
			
			int pos = 0;
			
			/* Check for leading zeroes */
			while (pos < input.length() && input.charAt(pos) == '0'){
				pos++;
			}
			
			// Unlike trimLeadingZeroes, an all-zero or empty input leaves the result null.
			if (pos < input.length()) result = input.substring(pos);
				
		    return	result;
        }
    	
    	public static	String	nullIfBlank(String input){
    		
			if (input == null || input.trim().length() == 0) 
				return null;
			else 
				return	input;
        }

    	/**
    	 * Same test as nullIfBlank, but a non-blank value comes back trimmed.
    	 */
    	public static	String	trimAndNullIfBlank(String input){
    		
			if (input == null || input.trim().length() == 0) 
				return null;
			else 
				return	input.trim();
        }
    	
    	public static	String	getLastCharacters(String input, int numberOfCharacters){
			// A count larger than the input length throws StringIndexOutOfBoundsException.
			return	input.substring(input.length() - numberOfCharacters);
    	}
    	
		public	String	getInputLineField(int fieldNumber, String delimiter){
			String	ret	=	null;
			
			int	startFrom	=	0;
			
			// Each pass moves past the next delimiter. For "a,b,c," field 2 with ",", startFrom
			// becomes 2, end is 3, and the result is "b".
			for(int i=1;i<fieldNumber;i++){
				startFrom	=	str.indexOf(delimiter, startFrom) + 1;
			}
			
			int end	=	str.indexOf(delimiter, startFrom);
			
			// indexOf gives -1 when no delimiter follows, so a last field with no trailing
			// delimiter comes back as "".
			if(end < startFrom){
				ret		=	"";
			}
			else{
				ret		=	str.substring(startFrom, end);
			}
			
			return	ret;
		}
		
		
		public	static	String	maxLength(String str, int len){
			
			// Null passes through, and strings no longer than len are returned as they are.
			if(str == null)
				return	null;
			
			if(str.length() > len)
				return	str.substring(0,len);
			else
				return	str;
			
		}

    public static String removeLeadingZeros(String input) {
        // Trims whitespace first, and an all-zero input gives "" where trimLeadingZeroes would
        // give "0".
        return	input.trim().replaceFirst("^0+", "");
    }
    	
}
