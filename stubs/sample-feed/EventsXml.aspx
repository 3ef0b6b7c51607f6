<?xml version="1.0" encoding="utf-8"?>
<!-- Sample events feed for festivalservers.FeedServer (stand-in for the festival's EventsXml.aspx) -->
<Events>
  <Event>
    <ID>101</ID>
    <title>Koncert med Randers Byorkester</title>
    <eventStart>05-07-2027 20:00:00</eventStart>
    <eventEnd>05-07-2027 22:00:00</eventEnd>
    <priceChildren>50</priceChildren>
    <priceAdults>150</priceAdults>
    <priceSeniors>100</priceSeniors>
    <priceAll>150</priceAll>
    <introtext>Byorkestret spiller sommerens bedste melodier i Tøjhushaven.</introtext>
    <description>&lt;p&gt;Randers Byorkester giver &lt;b&gt;sommerkoncert&lt;/b&gt; med marcher, filmmusik og danske sange.&lt;/p&gt;&lt;p&gt;Medbring gerne et tæppe.&lt;/p&gt;</description>
    <introImage>images/koncert.jpg</introImage>
    <fulltextImage>images/koncert.jpg</fulltextImage>
    <featuredImage>images/koncert.jpg</featuredImage>
    <readmoreUrl>http://www.example.dk/byorkester</readmoreUrl>
    <readmoreText>Læs mere om orkestret</readmoreText>
    <pressreleaseUrl />
    <featured>true</featured>
    <locationName>Tøjhushaven</locationName>
    <latitude>56.4606</latitude>
    <longitude>10.0372</longitude>
    <author>Evreria</author>
    <Internalid>5001</Internalid>
    <tagid>2</tagid>
  </Event>
  <Event>
    <ID>102</ID>
    <title>Jazz på Rådhustorvet</title>
    <eventStart>07-07-2027 19:30:00</eventStart>
    <eventEnd>07-07-2027 21:30:00</eventEnd>
    <priceChildren>0</priceChildren>
    <priceAdults>0</priceAdults>
    <priceSeniors>0</priceSeniors>
    <priceAll>0</priceAll>
    <introtext>Gratis jazzaften med lokale musikere.</introtext>
    <description>&lt;p&gt;En lun sommeraften med swing og bebop midt på Rådhustorvet. Fri entré.&lt;/p&gt;</description>
    <introImage />
    <fulltextImage />
    <featuredImage />
    <readmoreUrl />
    <readmoreText />
    <pressreleaseUrl />
    <featured>false</featured>
    <locationName>Rådhustorvet</locationName>
    <latitude>56.4611</latitude>
    <longitude>10.0363</longitude>
    <author>Evreria</author>
    <Internalid>5002</Internalid>
    <tagid>2</tagid>
  </Event>
  <Event>
    <ID>103</ID>
    <title>Børneteater: Den lille havfrue</title>
    <eventStart>06-07-2027 10:00:00</eventStart>
    <eventEnd>06-07-2027 11:00:00</eventEnd>
    <priceChildren>40</priceChildren>
    <priceAdults>60</priceAdults>
    <priceSeniors>60</priceSeniors>
    <priceAll>60</priceAll>
    <introtext>Teater for de mindste om havfruen, der drømmer om livet på land.</introtext>
    <description>&lt;p&gt;En musikalsk forestilling for børn fra 3 år. Varighed ca. 45 minutter.&lt;/p&gt;</description>
    <introImage>images/teater.png</introImage>
    <fulltextImage>images/teater.png</fulltextImage>
    <featuredImage />
    <readmoreUrl />
    <readmoreText />
    <pressreleaseUrl />
    <featured>false</featured>
    <locationName>Randers Teater</locationName>
    <latitude>56.4598</latitude>
    <longitude>10.0386</longitude>
    <author>Evreria</author>
    <Internalid>5003</Internalid>
    <tagid>3</tagid>
  </Event>
  <Event>
    <ID>104</ID>
    <title>Kræmmermarked på Østervold</title>
    <eventStart>04-07-2027 09:00:00</eventStart>
    <eventEnd>04-07-2027 16:00:00</eventEnd>
    <priceChildren />
    <priceAdults />
    <priceSeniors />
    <priceAll>0</priceAll>
    <introtext>Stort kræmmermarked med boder, loppefund og lokale specialiteter.</introtext>
    <description>&lt;p&gt;Over 100 boder med alt fra &lt;i&gt;antikviteter&lt;/i&gt; til hjemmelavet honning &amp;amp; marmelade.&lt;/p&gt;</description>
    <introImage />
    <fulltextImage />
    <featuredImage />
    <readmoreUrl />
    <readmoreText />
    <pressreleaseUrl />
    <featured>false</featured>
    <locationName>Østervold</locationName>
    <latitude>56.4620</latitude>
    <longitude>10.0411</longitude>
    <author>Evreria</author>
    <Internalid>5004</Internalid>
    <tagid>4</tagid>
  </Event>
  <Event>
    <ID>105</ID>
    <title>Rock i Byparken</title>
    <eventStart>10-07-2027 21:00:00</eventStart>
    <eventEnd>10-07-2027 23:30:00</eventEnd>
    <priceChildren>75</priceChildren>
    <priceAdults>200</priceAdults>
    <priceSeniors>150</priceSeniors>
    <priceAll>200</priceAll>
    <introtext>Tre rockbands indtager scenen i Byparken.</introtext>
    <description>&lt;p&gt;Festivalens store rockaften med tre af Østjyllands bedste bands.&lt;/p&gt;</description>
    <introImage>images/koncert.jpg</introImage>
    <fulltextImage>images/koncert.jpg</fulltextImage>
    <featuredImage />
    <readmoreUrl />
    <readmoreText />
    <pressreleaseUrl />
    <featured>false</featured>
    <locationName>Byparken</locationName>
    <latitude>56.4580</latitude>
    <longitude>10.0300</longitude>
    <author>Evreria</author>
    <Internalid>5005</Internalid>
    <tagid>2</tagid>
  </Event>
  <Event>
    <ID>106</ID>
    <title>Afslutningskoncert ved Gudenåen</title>
    <eventStart>12-07-2027 19:00:00</eventStart>
    <eventEnd>12-07-2027 22:30:00</eventEnd>
    <priceChildren>0</priceChildren>
    <priceAdults>0</priceAdults>
    <priceSeniors>0</priceSeniors>
    <priceAll>0</priceAll>
    <introtext>Festivalen slutter med koncert og fyrværkeri ved åen.</introtext>
    <description>&lt;p&gt;Vi siger tak for i år med musik på havnefronten og fyrværkeri ved solnedgang.&lt;/p&gt;</description>
    <introImage />
    <fulltextImage>images/koncert.jpg</fulltextImage>
    <featuredImage />
    <readmoreUrl />
    <readmoreText />
    <pressreleaseUrl />
    <featured>false</featured>
    <locationName>Randers Havn</locationName>
    <latitude>56.4560</latitude>
    <longitude>10.0450</longitude>
    <author>Evreria</author>
    <Internalid>5006</Internalid>
    <tagid>2</tagid>
  </Event>
</Events>
