<?xml version="1.0" encoding="utf-8"?>
<!-- Sample categories feed for festivalservers.FeedServer (stand-in for the festival's TagsXml.aspx) -->
<Tags>
  <Tag><id>2</id><title>Musik</title></Tag>
  <Tag><id>3</id><title>Børn og unge</title></Tag>
  <Tag><id>4</id><title>Marked</title></Tag>
</Tags>
