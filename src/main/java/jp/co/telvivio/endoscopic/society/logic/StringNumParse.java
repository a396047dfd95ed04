/*
 * Parses decimal text into int, long, float or double, each method running the same scan of its
 * own. Each method skips leading whitespace, takes an optional minus sign, and ends the number at
 * the first character flagged in CHECK_CHAR, ignoring anything after it. Digits are summed from
 * the rightmost leftwards with a running power of ten, and any other character, including a plus
 * sign, throws a RuntimeException. The float and double versions also split at one decimal point
 * and add the fraction to the whole part.
 */
package jp.co.telvivio.endoscopic.society.logic;

public class StringNumParse {

	// 1: whitespace, 2: decimal point, 3: type suffix
	public final static byte[] CHECK_CHAR = new byte[65536];
	static
	{
		CHECK_CHAR[' ']  = 1;
		CHECK_CHAR['\t'] = 1;
		CHECK_CHAR['\r'] = 1;
		CHECK_CHAR['\n'] = 1;
		CHECK_CHAR['.']  = 2;
		CHECK_CHAR['L']  = 3;
		CHECK_CHAR['l']  = 3;
		CHECK_CHAR['F']  = 3;
		CHECK_CHAR['f']  = 3;
		CHECK_CHAR['D']  = 3;
		CHECK_CHAR['d']  = 3;
	}
	
	public final static int parseInt(String num)
	{
		// p marks where digits start, n ends up one past the last digit, and state stays 0 until
		// the first non-whitespace character, then becomes 1.
		int p = 0, state = 0;
		int n, i;
		int m, mFlg = 0;
		int ret = 0;
		
		i = p;
		
		n = num.length();
		
		for(; i < n ; i++)
		{
			char s = num.charAt(i);
			if( state == 0)
			{
				if( CHECK_CHAR[s] != 1 )
				{
					if( s == '-' )
					{
						p = i + 1;
						mFlg = 1;
					}
					else {
						p = i;
					}
					state = 1;
				}
			}
			else if( state == 1 )
			{
				// Any flagged character ends the number; here a decimal point is a terminator too,
				// so "12.7" parses as 12.
				if( CHECK_CHAR[s] != 0 )
				{
					n = i;
					break;
				}
					
			}
		}
		
		// Empty or all-whitespace input never leaves state 0 and is rejected.
		if( state == 0 )
			throw new RuntimeException( "Int数値変換に失敗しました:" + num );
		m = 1;
		// For "  -42L" the sign sets p=3 and 'L' sets n=5, then 2*1 + 4*10 gives 42, negated to
		// -42.
		for( i=n-1; i >= p; i-- )
			{
					char ch = num.charAt(i);
					if( ch >= '0' && ch <= '9' )
					{
						ret += ( ch - '0' ) * m;
						m *= 10;
					}	
					else {
						throw new RuntimeException( "Int数値変換に失敗しました:" + num );
					}
			}
		
		if( mFlg == 1 )
			ret *= -1;

		return ret;
	}
	
	/**
	 * Same scan and accumulation as parseInt, with a long total and multiplier.
	 */
	public final static long parseLong(String num)
	{
		int p = 0, state = 0;
		int n, i;
		long m;
		int mFlg = 0;
		long ret = 0;
		
		i = p;
		
		n = num.length();
		
		for(; i < n ; i++)
		{
			char s = num.charAt(i);
			if( state == 0)
			{
				if( CHECK_CHAR[s] != 1 )
				{
					if( s == '-' )
					{
						p = i + 1;
						mFlg = 1;
					}
					else {
						p = i;
					}
					state = 1;
				}
			}
			else if( state == 1 )
			{
				if( CHECK_CHAR[s] != 0 )
				{
					n = i;
					break;
				}
	
			}
				
		}
				
		if( state == 0 )
			throw new RuntimeException( "Long数値変換に失敗しました:" + num );

		m = 1;
		for( i=n-1; i >= p; i-- )
			{
					char ch = num.charAt(i);
					if( ch >= '0' && ch <= '9' )
					{
						ret += ( ch - '0' ) * m;
						m *= 10;
					}	
					else {
						throw new RuntimeException( "Long数値変換に失敗しました:" + num );
					}
			}
		
		if( mFlg == 1 )
			ret *= -1;

		return ret;
	}
	
	public final static float parseFloat(String num)
	{
		int p = 0, state = 0;
		int n, i;
		int mFlg = 0;
		int k = -1;
		float ret = 0;
		
		i = p;
		
		n = num.length();
		
		for(; i < n ; i++)
		{
			char s = num.charAt(i);
			if( state == 0)
			{
				if( CHECK_CHAR[s] != 1 )
				{
					if( s == '-' )
					{
						p = i + 1;
						mFlg = 1;
					}
					else {
						p = i;
					}
					state = 1;
				}
			}
			else if( state == 1 )
			{
				if( CHECK_CHAR[s] != 0 )
				{
					if( s == '.' )
					{
						// A second decimal point inside the number is rejected instead of ending
						// it.
						if( k != -1 )
						{
							throw new RuntimeException( "Float数値変換に失敗しました:" + num );
						}
						// k records the point and the scan continues, so digits on both sides stay
						// between p and n.
						k = i;
						continue;
					}
					n = i;
					break;
				}
			}
	
		}
		
		if( state == 0 )
			throw new RuntimeException( "Float数値変換に失敗しました:" + num );

		float m = 1;
		if( k == -1 )
		{
			
			for( i=n-1; i >= p; i-- )
			{
					char ch = num.charAt(i);
					if( ch >= '0' && ch <= '9' )
					{
						ret += ( ch - '0' ) * m;
						m *= 10;
					}	
					else {
						throw new RuntimeException( "Float数値変換に失敗しました:" + num );
					}
				}
			
			if( mFlg == 1 )
				ret *= -1;

			return ret;
		}
	
		for( i=k-1; i >= p; i-- )
		{
				char ch = num.charAt(i);
				if( ch >= '0' && ch <= '9' )
				{
					ret += ( ch - '0' ) * m;
					m *= 10;
				}	
				else {
					throw new RuntimeException( "Float数値変換に失敗しました:" + num );
				}
			}
		
	
		float r = 0;
		m = 1;
		// Fraction digits are summed as an integer r while m grows tenfold per digit, so r / m
		// rescales them; for "3.25f", k=1 and n=4 give whole part 3, r=25, m=100, result 3.25.
		// Leading zeros still count: "1.05" gives r=5, m=100.
		for( i=n-1; i > k; i-- )
		{
				char ch = num.charAt(i);
				if( ch >= '0' && ch <= '9' )
				{
					r += ( ch - '0' ) * m;
					m *= 10;
				}	
				else {
					throw new RuntimeException( "Float数値変換に失敗しました:" + num );
				}
			}
		
		return mFlg == 0 ? ( r / m + ret) : ( r / m + ret ) * -1;
	}
	
	/**
	 * Double counterpart of parseFloat with identical steps, differing only in precision and
	 * message text.
	 */
	public final static double parseDouble(String num)
	{
		int p = 0, state = 0;
		int n, i;
		int mFlg = 0;
		int k = -1;
		double ret = 0;
		
		i = p;
		
		n = num.length();
		
		for(; i < n ; i++)
		{
			char s = num.charAt(i);
			if( state == 0)
			{
				if( CHECK_CHAR[s] != 1 )
				{
					if( s == '-' )
					{
						p = i + 1;
						mFlg = 1;
					}
					else {
						p = i;
					}
					state = 1;
				}
			}
			else if( state == 1 )
			{
				if( CHECK_CHAR[s] != 0 )
				{
					if( s == '.' )
					{
						if( k != -1 )
						{
							throw new RuntimeException( "Double数値変換に失敗しました:" + num );
						}
						k = i;
						continue;
					}
					n = i;
					break;
				}
			}
	
		}
		
		if( state == 0 )
			throw new RuntimeException( "Double数値変換に失敗しました:" + num );

		double m = 1;
		if( k == -1 )
		{
			
			for( i=n-1; i >= p; i-- )
			{
					char ch = num.charAt(i);
					if( ch >= '0' && ch <= '9' )
					{
						ret += ( ch - '0' ) * m;
						m *= 10;
					}	
					else {
						throw new RuntimeException( "Double数値変換に失敗しました:" + num );
					}
				}
			
			if( mFlg == 1 )
				ret *= -1;

			return ret;
		}
	
		for( i=k-1; i >= p; i-- )
		{
				char ch = num.charAt(i);
				if( ch >= '0' && ch <= '9' )
				{
					ret += ( ch - '0' ) * m;
					m *= 10;
				}	
				else {
					throw new RuntimeException( "Double数値変換に失敗しました:" + num );
				}
			}
		
	
		double r = 0;
		m = 1;
		for( i=n-1; i > k; i-- )
		{
				char ch = num.charAt(i);
				if( ch >= '0' && ch <= '9' )
				{
					r += ( ch - '0' ) * m;
					m *= 10;
				}	
				else {
					throw new RuntimeException( "Double数値変換に失敗しました:" + num );
				}
			}
		
		return mFlg == 0 ? ( r / m + ret) : ( r / m + ret ) * -1;
	}
}
